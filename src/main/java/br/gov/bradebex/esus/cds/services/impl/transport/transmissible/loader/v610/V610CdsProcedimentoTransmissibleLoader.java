/*
 * Builds the transport for an outbound procedures form from the stored procedure map record with
 * the given id. The load method fetches the map entity, gets a ready single-lotação header for its
 * professional from the injected HeaderTransmissibleLoader, and copies the record's seven daily
 * totals. It then converts each stored attendance into a child transport with the patient data,
 * shift, initial-listening flag and the MS codes of its procedures. Each call builds a new
 * transport object.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v610;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.transport.dto.common.UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v630.dto.procedimento.V630FichaProcedimentoChildTransport;
import br.gov.bradebex.esus.cds.v630.dto.procedimento.V630FichaProcedimentoMasterTransport;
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

import java.util.ArrayList;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Serves the procedures form for transport versions V6_1_0 through V6_3_0, and returns the V630
 * transport shape for every version in that range.
 */
@TransportVersion(minimum = TransportVersionEnum.V6_1_0, maximum = TransportVersionEnum.V6_3_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_PROCEDIMENTOS)
public class V610CdsProcedimentoTransmissibleLoader  implements TransmissibleLoader<V630FichaProcedimentoMasterTransport>  {
	
	@PersistenceContext
	private EntityManager em;
	
	@Inject
	private HeaderTransmissibleLoader headerTransmissibleLoader;

	@Override
	public V630FichaProcedimentoMasterTransport load(Long id) throws Exception {
		
		// find returns null for an unknown id, so id must name an existing map record before any
		// getter below runs.
		CdsMapaProcedimento entity = em.find(CdsMapaProcedimento.class, id); 
		
		V630FichaProcedimentoMasterTransport transport = new V630FichaProcedimentoMasterTransport();
		transport.setUuidFicha(entity.getUuid());
		transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));
		
		//Adiciona o header
		CdsProfissional profissional = entity.getProfissional();
		if(profissional != null) {
			// The header object comes already built from loadUnicaLotacaoHeader for the single
			// professional, and only the date and IBGE code are added to it here.
			UnicaLotacaoHeaderTransport headerForm = headerTransmissibleLoader.loadUnicaLotacaoHeader(profissional.getId());
			headerForm.setDataAtendimento(entity.getDtMapa());
			Localidade localidadeOrigem = entity.getLocalidadeOrigem();
			if (localidadeOrigem != null){
				headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
			}
			transport.setHeaderTransport(headerForm);
		}

		// These seven totals belong to the whole map record rather than to any one attendance, and
		// they are copied unchanged.
		transport.setNumTotalAfericaoPa(entity.getNumTotalAfericaoPa());
		transport.setNumTotalAfericaoTemperatura(entity.getNumTotalAfericaoTemperat());
		transport.setNumTotalColetaMaterialParaExameLaboratorial(entity.getNumTotalColetaMaterial());
		transport.setNumTotalCurativoSimples(entity.getNumTotalCurativoSimples());		
		transport.setNumTotalGlicemiaCapilar(entity.getNumTotalGlicemia());
		transport.setNumTotalMedicaoAltura(entity.getNumTotalMedicaoAltura());
		transport.setNumTotalMedicaoPeso(entity.getNumTotalMedicaoPeso());

		// Starts with an empty list, so a map with no attendances still yields a non-null, empty
		// list.
		transport.setAtendProcedimentos(new ArrayList<>());
		for (CdsAtendProcedimento atendimento: entity.getCdsAtendProcedimentos()) {
			
			V630FichaProcedimentoChildTransport atendimentoTransport = new V630FichaProcedimentoChildTransport();									
			// The card number is stored encrypted in the entity and is sent in decrypted form.
			atendimentoTransport.setCnsCidadao( SymmetricEncryptionUtils.getInstance().decrypt(atendimento.getNumCartaoSus()));
			atendimentoTransport.setCpfCidadao(atendimento.getCpfCidadao());
			atendimentoTransport.setDtNascimento(atendimento.getDtNascimento());
									
			// Local de atendimento
			CdsLocalAtendimento localAtendimento = atendimento.getLocalAtendimento();			
			if(localAtendimento != null){
				atendimentoTransport.setLocalAtendimento(localAtendimento.getId());
			}
			
			atendimentoTransport.setNumProntuario(atendimento.getNumProntuario());			
			// Sex is required here because getSexo() is dereferenced directly, unlike the optional
			// place and shift.
			atendimentoTransport.setSexo(atendimento.getSexo().getId());
			atendimentoTransport.setStatusEscutaInicialOrientacao(atendimento.getStEscutaInicial());
			
			//Turno 
			CdsTurno cdsTurno = atendimento.getCdsTurno();
			if(cdsTurno != null){
				atendimentoTransport.setTurno(cdsTurno.getTipoTurno().getId());
			}
			
			//Procedimentos 
			for (Procedimento procedimento: atendimento.getProcedimentos()) {								
				// Only the MS code of each procedure is sent, with no quantity, so a procedure
				// listed once counts once.
				atendimentoTransport.getProcedimentos().add(procedimento.getCodigoMS());
			}
			
			// Start and end both take the map's single date, so every attendance in one form
			// carries the same value for both.
			atendimentoTransport.setDataHoraInicialAtendimento(entity.getDtMapa());
			atendimentoTransport.setDataHoraFinalAtendimento(entity.getDtMapa());
			transport.getAtendProcedimentos().add(atendimentoTransport);
			
		}

		return transport;
	}
	
}
