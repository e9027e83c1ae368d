/*
 * Builds the V2000 procedure-sheet transport from a persisted CdsMapaProcedimento. load reads the
 * map by id and copies its uuid and origin type. When a professional is linked, it attaches a
 * single-lotação header from HeaderTransmissibleLoader. It then copies the aggregate counters and
 * turns each attendance into a child transport. The procedure codes of each attendance are split
 * between a list of recognised procedures and a list of other SIA procedures.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v200;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.common.ProcedimentoDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.procedimento.V2000FichaProcedimentoChildTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.procedimento.V2000FichaProcedimentoMasterTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.procedimento.CdsAtendProcedimento;
import br.gov.bradebex.esus.model.cds.procedimento.CdsMapaProcedimento;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.performer.util.NumberUtils;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Declared for transport versions V1_2_0 through V2_0_0 and for the FICHA_PROCEDIMENTOS sheet
 * kind, producing the V2000 master transport.
 */
@TransportVersion(minimum = TransportVersionEnum.V1_2_0, maximum = TransportVersionEnum.V2_0_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_PROCEDIMENTOS)
public class V200CdsProcedimentoTransmissibleLoader implements TransmissibleLoader<V2000FichaProcedimentoMasterTransport> {

	/**
	 * Used only to read the root map entity; the child rows are reached through the entity's
	 * getters.
	 */
	@PersistenceContext
	private EntityManager em;
	/**
	 * Supplies the lotação part of the header from the professional id; the result is completed
	 * here with the date and the municipality.
	 */
	@Inject
	private HeaderTransmissibleLoader headerTransmissibleLoader;


	@Override
	public V2000FichaProcedimentoMasterTransport load(Long id) throws Exception {
		// em.find yields null for an unknown id, and the next line dereferences entity, so the id
		// must name an existing map.
		CdsMapaProcedimento entity = em.find(CdsMapaProcedimento.class, id);
		V2000FichaProcedimentoMasterTransport transport = new V2000FichaProcedimentoMasterTransport();
		transport.setUuidFicha(entity.getUuid());
		transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));
		{ // Carrega o header da ficha
			CdsProfissional profissional = entity.getProfissional();

			// Without a professional no header is set at all, rather than a partial one.
			if (profissional != null) {
				V2000UnicaLotacaoHeaderTransport headerForm = headerTransmissibleLoader
						.loadV2000UnicaLotacaoHeader(profissional.getId());
				// The header loader receives only the professional id, so the attendance date and
				// the origin municipality's IBGE code are filled in afterwards from the map.
				headerForm.setDataAtendimento(entity.getDtMapa());
				Localidade localidadeOrigem = entity.getLocalidadeOrigem();
				if (null != localidadeOrigem) {
					headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
				}
				transport.setHeaderTransport(headerForm);
			}
		}
		// Counters are copied one to one, but getter and setter names differ (getNumTotalGlicemia
		// feeds setNumTotalGlicemiaCapilar), so renaming either side needs care.
		transport.setNumTotalAfericaoPa(entity.getNumTotalAfericaoPa());
		transport.setNumTotalAfericaoTemperatura(entity.getNumTotalAfericaoTemperat());
		transport.setNumTotalColetaMaterialParaExameLaboratorial(entity.getNumTotalColetaMaterial());
		transport.setNumTotalCurativoSimples(entity.getNumTotalCurativoSimples());
		transport.setNumTotalGlicemiaCapilar(entity.getNumTotalGlicemia());
		transport.setNumTotalMedicaoAltura(entity.getNumTotalMedicaoAltura());
		transport.setNumTotalMedicaoPeso(entity.getNumTotalMedicaoPeso());

		for (CdsAtendProcedimento atendimento : entity.getCdsAtendProcedimentos()) {
			V2000FichaProcedimentoChildTransport atendimentoTransport = new V2000FichaProcedimentoChildTransport();
			// The stored card number is encrypted and is decrypted here, so the transport carries
			// the plain value.
			atendimentoTransport
					.setNumCartaoSus(SymmetricEncryptionUtils.getInstance().decrypt(atendimento.getNumCartaoSus()));
			atendimentoTransport.setDtNascimento(atendimento.getDtNascimento());
			CdsLocalAtendimento localAtendimento = atendimento.getLocalAtendimento();
			if (localAtendimento != null) {
				atendimentoTransport.setLocalAtendimento(localAtendimento.getId());
			}
			atendimentoTransport.setNumProntuario(atendimento.getNumProntuario());
			if (atendimento.getSexo() != null) {
				atendimentoTransport.setSexo(atendimento.getSexo().getId());
			}
			atendimentoTransport.setStatusEscutaInicialOrientacao(atendimento.getStEscutaInicial());

			CdsTurno cdsTurno = atendimento.getCdsTurno();
			if (null != cdsTurno) {
				// A present turno must also carry a tipoTurno, since its id is read without a
				// check.
				atendimentoTransport.setTurno(cdsTurno.getTipoTurno().getId());
			}

			// Each MS code goes to exactly one list. If ProcedimentoDbEnum resolves it, the enum's
			// own code goes to procedimentos. Otherwise the raw MS code goes to
			// outrosSiaProcedimentos.
			for (Procedimento procedimento : atendimento.getProcedimentos()) {
				ProcedimentoDbEnum procedimentoEnum = ProcedimentoDbEnum
						.getProcedimentoByCodigoInProcedimentos(procedimento.getCodigoMS());
				if (procedimentoEnum != null) {
					// Adiciona no campo procedimento
					atendimentoTransport.getProcedimentos().add(procedimentoEnum.getCodigo());
				} else {
					// Adiciona no campo outros sia
					atendimentoTransport.getOutrosSiaProcedimentos().add(procedimento.getCodigoMS());
				}
			}

			// The child is appended only after its fields and procedure lists are complete, in the
			// order the entity returns its attendances.
			transport.getAtendProcedimentos().add(atendimentoTransport);
		}

		return transport;
	}
}
