/*
 * Builds the transport for an outbound dental attendance form from the stored dental map record
 * with the given id. The load method fetches the map entity through the persistence context and
 * copies its identifiers. When there is a principal professional, it adds a header built from that
 * professional's lotação, obtained through the injected HeaderTransmissibleLoader. It then turns
 * each stored dental attendance into a child transport carrying the patient data, the procedures
 * with their quantities, and id lists of consultation, oral-health surveillance, supply and
 * referral types. Each call builds a new transport object.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v610;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.transport.dto.atendimentoodontologico.ProcedimentoQuantidadeTransport;
import br.gov.bradebex.esus.cds.transport.dto.common.VariasLotacoesHeaderTransport;
import br.gov.bradebex.esus.cds.v611.transport.dto.atendimentoodontologico.V611FichaAtendimentoOdontologicoChildTransport;
import br.gov.bradebex.esus.cds.v611.transport.dto.atendimentoodontologico.V611FichaAtendimentoOdontologicoMasterTransport;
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
 * Registers this loader for the dental attendance form kind and for transport versions V6_1_0
 * through V6_1_1.
 */
@TransportVersion(minimum = TransportVersionEnum.V6_1_0, maximum = TransportVersionEnum.V6_1_1)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_ATENDIMENTO_ODONTOLOGICO)
public class V610CdsAtendOdontoTransmissibleLoader implements TransmissibleLoader<V611FichaAtendimentoOdontologicoMasterTransport> {

	/**
	 * Used only for the single find call that fetches the map record.
	 */
	@PersistenceContext
	private EntityManager em;
	
	/**
	 * Turns a professional id into a lotação header section and is called once or twice per load.
	 */
	@Inject
	private HeaderTransmissibleLoader headerTransmissibleLoader;

	@Override
	public V611FichaAtendimentoOdontologicoMasterTransport load(Long id) throws Exception {

		// find returns null for an unknown id, so id must name an existing map record before any
		// getter below runs.
		CdsMapaAtendOdonto entity = em.find(CdsMapaAtendOdonto.class, id);
		
		V611FichaAtendimentoOdontologicoMasterTransport transport = new V611FichaAtendimentoOdontologicoMasterTransport();
		transport.setUuidFicha(entity.getUuid());
		// The stored origin type is converted to Integer through NumberUtils, because the
		// transport field takes an Integer.
		transport.setTpCdsOrigem( NumberUtils.castToInteger(entity.getTpCdsOrigem()) );
		
		
		//Adiciona o header
		CdsProfissional cdsProfissionalPrincipal = entity.getCdsProfissionalPrincipal();
		// Without a principal professional the header stays unset, so the date and IBGE code are
		// not sent either.
		if (cdsProfissionalPrincipal != null) {						
			VariasLotacoesHeaderTransport headerForm = new VariasLotacoesHeaderTransport();						
			headerForm.setDataAtendimento(entity.getDtMapa());
			Localidade localidadeOrigem = entity.getLocalidadeOrigem();
			if (localidadeOrigem != null){
				headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
			}
			headerForm.setLotacaoFormPrincipal(headerTransmissibleLoader.loadLotacaoHeader(cdsProfissionalPrincipal.getId()));
			List<CdsProfissional> profissionais = entity.getProfissionais();
			// The shared-attendance lotação is set only when exactly one extra professional is
			// listed; an empty list or a list of two leaves it unset.
			if (profissionais != null && profissionais.size() == 1) {
				headerForm.setLotacaoFormAtendimentoCompartilhado(headerTransmissibleLoader.loadLotacaoHeader(profissionais.get(0).getId()));
			}
			
			transport.setHeaderTransport(headerForm);
		}
		
		// Starts with an empty list, so a map with no attendances still yields a non-null, empty
		// list.
		transport.setAtendimentosOdontologicos(new ArrayList<>());
		for (CdsAtendimentoOdontologico atendimento: entity.getCdsAtendimentosOdontologicos()) {
			
			V611FichaAtendimentoOdontologicoChildTransport atendimentoTransport = new V611FichaAtendimentoOdontologicoChildTransport();									
			atendimentoTransport.setNumProntuario(atendimento.getNumProntuario());
			// The card number is stored encrypted in the entity and is sent in decrypted form.
			atendimentoTransport.setCnsCidadao(SymmetricEncryptionUtils.getInstance().decrypt(atendimento.getNumCartaoSus()));
			atendimentoTransport.setCpfCidadao(atendimento.getCpfCidadao());
			atendimentoTransport.setDtNascimento(atendimento.getDtNascimento());
			// Sex is required here because getSexo() is dereferenced directly, while the place,
			// shift and attendance type below are optional and left unset when absent.
			atendimentoTransport.setSexo(atendimento.getSexo().getId());
						
			// Local de atendimento
			CdsLocalAtendimento localAtendimento = atendimento.getLocalAtendimento();			
			if(localAtendimento != null){
				atendimentoTransport.setLocalAtendimento(localAtendimento.getId());
			}
			
			//Turno 
			CdsTurno cdsTurno = atendimento.getCdsTurno();
			if(cdsTurno != null){
				// Sends the id of the shift kind, not the id of the CdsTurno record itself.
				atendimentoTransport.setTurno(cdsTurno.getTipoTurno().getId());
			}
			
			atendimentoTransport.setNecessidadesEspeciais(atendimento.getStNecessidadesEspeciais());
			atendimentoTransport.setGestante(atendimento.getStGestante());				
			
			
			//Tipo de Atendimento
			TipoAtendimento tipoAtendimento = atendimento.getCdsTipoAtendimento();
			if(tipoAtendimento != null){
				atendimentoTransport.setTipoAtendimento(tipoAtendimento.getTipoAtendimento().getId());
			}
			
			// Procedimentos					
			for (CdsAtendimentoOdontologicoProcedimento procedimentoOdontologico: atendimento.getCdsAtendOdontoProced()) {
				// Each stored procedure row becomes one entry pairing its MS code with its
				// quantity, so a row with quantity 3 gives one entry carrying 3.
				ProcedimentoQuantidadeTransport procedimentoTrans = new ProcedimentoQuantidadeTransport();
				procedimentoTrans.setCoMsProcedimento(procedimentoOdontologico.getProcedimento().getCodigoMS());
				procedimentoTrans.setQuantidade( procedimentoOdontologico.getQuantidade() );
				atendimentoTransport.getProcedimentosRealizados().add(procedimentoTrans);
			}
			
			// Tipo Atendimento Odontologico
			for (TipoConsultaOdonto tipoAtendimentoOdonto: atendimento.getCdsTipoConsultaOdonto()) {
				// This loop and the three after it reduce each related type collection to the ids
				// of the referenced kinds, in the order the entity collections return them.
				atendimentoTransport.getTiposConsultaOdonto().add(tipoAtendimentoOdonto.getTipoConsultaOdonto().getId());
			}
								
			for (TipoVigSaudeBucal vigilancia: atendimento.getCdsTipoVigSaudeBucal()) {
				atendimentoTransport.getTiposVigilanciaSaudeBucal().add(vigilancia.getVigilancia().getId());
			}
							
			for (TipoFornecimentoOdonto fornecimento: atendimento.getCdsTipoFornecimOdonto()) {
				atendimentoTransport.getTiposFornecimOdonto().add(fornecimento.getTipoFornecimento().getId());
			}
							
			for (TipoEncamOdonto conduta: atendimento.getCdsTipoEncamOdonto()) {
				atendimentoTransport.getTiposEncamOdonto().add(conduta.getTipoEncaminhamento().getId());
			}
			
			// Start and end both take the map's single date, so every attendance in one form
			// carries the same value for both.
			atendimentoTransport.setDataHoraInicialAtendimento(entity.getDtMapa());
			atendimentoTransport.setDataHoraFinalAtendimento(entity.getDtMapa());

			// Children are added in the order of the entity's attendance collection.
			transport.getAtendimentosOdontologicos().add(atendimentoTransport);
			
		}
		
		return transport;

	}
}
