/*
 * Builds a version 3.2.1 dental attendance sheet transport from a stored CdsMapaAtendOdonto. load
 * fetches the map by id and copies its uuid and origin type. When a principal professional exists,
 * it adds a multi-lotação header. It then turns each dental attendance into a child transport
 * carrying its procedures and coded selections. Lotação headers come from the injected
 * HeaderTransmissibleLoader, and every child takes its start and end times from the map date.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v321;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v321.transport.dto.atendimentoodontologico.V321FichaAtendimentoOdontologicoChildTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.atendimentoodontologico.V321FichaAtendimentoOdontologicoMasterTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.atendimentoodontologico.V321ProcedimentoQuantidadeTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321VariasLotacoesHeaderTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsAtendimentoOdontologico;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsAtendimentoOdontologicoProcedimento;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsMapaAtendOdonto;
import br.gov.bradebex.esus.model.res.TipoAtendimento;
import br.gov.bradebex.esus.model.res.odonto.TipoConsultaOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoEncamOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoFornecimentoOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoVigSaudeBucal;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;
import br.ufsc.bridge.pec.model.endereco.Localidade;

import com.performer.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Minimum and maximum are both 3.2.1, so this loader covers only that one transport version.
 */
@TransportVersion(minimum = TransportVersionEnum.V3_2_1, maximum = TransportVersionEnum.V3_2_1)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_ATENDIMENTO_ODONTOLOGICO)
public class V321CdsAtendOdontoTransmissibleLoader implements TransmissibleLoader<V321FichaAtendimentoOdontologicoMasterTransport> {
        
	/**
	 * Container-managed persistence context, used only to fetch the map in load.
	 */
	@PersistenceContext
	private EntityManager em;
	
	/**
	 * Turns a professional id into its 3.2.1 lotação header, for both the principal slot and the
	 * shared-attendance slot.
	 */
	@Inject
	private HeaderTransmissibleLoader headerTransmissibleLoader;

	@Override
	public V321FichaAtendimentoOdontologicoMasterTransport load(Long id) throws Exception {
		// JPA find returns null for an unknown id, and the next lines use the entity without a
		// check, so the id must name an existing map.
		CdsMapaAtendOdonto entity = em.find(CdsMapaAtendOdonto.class, id);
		
		V321FichaAtendimentoOdontologicoMasterTransport transport = new V321FichaAtendimentoOdontologicoMasterTransport();
		transport.setUuidFicha(entity.getUuid());
		transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));
		
		CdsProfissional cdsProfissionalPrincipal = entity.getCdsProfissionalPrincipal();
		// Without a principal professional no header is built at all, so the date, the
		// municipality and both lotações are left off the transport.
		if (cdsProfissionalPrincipal != null) {
			V321VariasLotacoesHeaderTransport headerForm = new V321VariasLotacoesHeaderTransport();
			headerForm.setDataAtendimento(entity.getDtMapa());

			Localidade localidadeOrigem = entity.getLocalidadeOrigem();
			// The IBGE municipality code is filled only when the map records an origin locality.
			if (localidadeOrigem != null) {
				headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
			}
			
			headerForm.setLotacaoFormPrincipal(headerTransmissibleLoader.loadV321LotacaoHeader(cdsProfissionalPrincipal.getId()));
			
			List<CdsProfissional> profissionais = entity.getProfissionais();
			// The shared-attendance lotação is set only when exactly one extra professional is
			// listed; a null list, an empty list or two or more professionals leave it unset.
			if(profissionais != null && profissionais.size() == 1) {
				headerForm.setLotacaoFormAtendimentoCompartilhado(headerTransmissibleLoader.loadV321LotacaoHeader(profissionais.get(0).getId()));
			}
			
			transport.setHeaderTransport(headerForm);
		}

		// Created before the loop so that a map with no attendances still yields an empty list
		// rather than none.
		transport.setAtendimentosOdontologicos(new ArrayList<>());
		for (CdsAtendimentoOdontologico atendimento : entity.getCdsAtendimentosOdontologicos()) {
			
			V321FichaAtendimentoOdontologicoChildTransport atendimentoTransport = new V321FichaAtendimentoOdontologicoChildTransport();
			atendimentoTransport.setNumProntuario(atendimento.getNumProntuario());
			// The CNS is stored encrypted and is decrypted through the shared
			// SymmetricEncryptionUtils instance before it is placed on the transport.
			atendimentoTransport.setCnsCidadao(SymmetricEncryptionUtils.getInstance().decrypt(atendimento.getNumCartaoSus()));
			atendimentoTransport.setDtNascimento(atendimento.getDtNascimento());
			// Sex is read without a null check, unlike place and shift below, so every attendance
			// must carry one.
			atendimentoTransport.setSexo(atendimento.getSexo().getId());
			
			CdsLocalAtendimento localAtendimento = atendimento.getLocalAtendimento();
			if (localAtendimento != null) {
				atendimentoTransport.setLocalAtendimento(localAtendimento.getId());
			}
			
			CdsTurno cdsTurno = atendimento.getCdsTurno();
			if(cdsTurno != null) {
				atendimentoTransport.setTurno(cdsTurno.getTipoTurno().getId());
			}
			
			atendimentoTransport.setNecessidadesEspeciais(atendimento.getStNecessidadesEspeciais());
			atendimentoTransport.setGestante(atendimento.getStGestante());
			
			TipoAtendimento tipoAtendimento = atendimento.getCdsTipoAtendimento();
			if (tipoAtendimento != null) {
				atendimentoTransport.setTipoAtendimento(tipoAtendimento.getTipoAtendimento().getId());
			}
			
			// Each procedure becomes a code and quantity pair; the child transport must already
			// hold an initialised list, because no setter is called before adding.
			for (CdsAtendimentoOdontologicoProcedimento procedimentoOdontologico : atendimento.getCdsAtendOdontoProced()) {
				V321ProcedimentoQuantidadeTransport procedimentoTrans = new V321ProcedimentoQuantidadeTransport();
				procedimentoTrans.setCoMsProcedimento(procedimentoOdontologico.getProcedimento().getCodigoMS());
				procedimentoTrans.setQuantidade(procedimentoOdontologico.getQuantidade());
				atendimentoTransport.getProcedimentosRealizados().add(procedimentoTrans);
			}

			// This loop and the three after it copy only the ids of the coded selections, in each
			// entity collection's iteration order.
			for (TipoConsultaOdonto tipoAtendimentoOdonto : atendimento.getCdsTipoConsultaOdonto()) {
				atendimentoTransport.getTiposConsultaOdonto().add(tipoAtendimentoOdonto.getTipoConsultaOdonto().getId());
			}
			for (TipoVigSaudeBucal vigilancia : atendimento.getCdsTipoVigSaudeBucal()) {
				atendimentoTransport.getTiposVigilanciaSaudeBucal().add(vigilancia.getVigilancia().getId());
			}
			for (TipoFornecimentoOdonto fornecimento : atendimento.getCdsTipoFornecimOdonto()) {
				atendimentoTransport.getTiposFornecimOdonto().add(fornecimento.getTipoFornecimento().getId());
			}
			for (TipoEncamOdonto conduta : atendimento.getCdsTipoEncamOdonto()) {
				atendimentoTransport.getTiposEncamOdonto().add(conduta.getTipoEncaminhamento().getId());
			}
			
			// No per-attendance times are stored, so start and end are both the map date and an
			// attendance never shows a duration.
			atendimentoTransport.setDataHoraInicialAtendimento(entity.getDtMapa());
			atendimentoTransport.setDataHoraFinalAtendimento(entity.getDtMapa());
			transport.getAtendimentosOdontologicos().add(atendimentoTransport);
		}

		return transport;
	}

}
